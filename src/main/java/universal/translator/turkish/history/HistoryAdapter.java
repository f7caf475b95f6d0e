/*
 * Shows saved translations in a RecyclerView and lets each row be copied, shared, favourited,
 * deleted or reopened for translation. The adapter works on the caller's items list and keeps it
 * in step with the database through TranslationDatabase. Favourite toggles and deletes update the
 * stored row first, and change the list and notify only when that succeeds. Favourited rows move
 * to the top and unfavourited rows move to the bottom. Reopening starts MainActivity with the
 * source text and language and finishes the hosting HistoryActivity.
 */
package universal.translator.turkish.history;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import universal.translator.turkish.R;
import universal.translator.turkish.activity.HistoryActivity;
import universal.translator.turkish.activity.MainActivity;
import universal.translator.turkish.models.Translation;
import universal.translator.turkish.support.TranslationDatabase;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    /**
     * The caller's list, changed in place by the favourite and delete actions.
     */
    List<Translation> items;
    Context context;

    /**
     * Opened from the context at construction and used for every status read, update and delete.
     */
    TranslationDatabase dbHelper;
    /**
     * Only the delete path touches this view: it is made visible when the last row is removed, and
     * nothing here hides it again.
     */
    TextView emptyView;

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView toText, fromLang, fromText, toLang;
        ImageView copyIcon, shareIcon, favoriteIcon, deleteIcon, convertIcon;


        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);

            toText = itemView.findViewById(R.id.toText);
            fromLang = itemView.findViewById(R.id.txt_FromLang);
            fromText = itemView.findViewById(R.id.txt_Fromtaxt);
            toLang = itemView.findViewById(R.id.txt_Tolang);

            copyIcon = itemView.findViewById(R.id.image_copy);
            shareIcon = itemView.findViewById(R.id.image_share);
            favoriteIcon = itemView.findViewById(R.id.favorite);
            deleteIcon = itemView.findViewById(R.id.image_delete);
            convertIcon = itemView.findViewById(R.id.image_convertion);

        }
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_item_list, parent, false);

        return new HistoryViewHolder(view);
    }

    /**
     * Taking a HistoryActivity rather than any Context is what lets the convert button cast
     * context back and finish that screen.
     */
    public HistoryAdapter(List<Translation> items, HistoryActivity context,TextView emptyView) {
        this.items = items;
        this.context = context;
        this.emptyView = emptyView;
        dbHelper = new TranslationDatabase(this.context);


    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Read once at bind time, so the share button sends this value rather than reading the
        // list again.
        final String text = items.get(position).getToText();


        holder.toText.setText(items.get(position).getToText());
        // The source-language label shows getFromLang(), the same value that is saved as the source
        // language when a favourite is toggled.
        holder.fromLang.setText(items.get(position).getFromLang());
        holder.fromText.setText(items.get(position).getFromText());
        holder.toLang.setText(items.get(position).getToLang());

        // A status of IsFav in any letter case is drawn yellow, and every other status is drawn
        // black.
        if (items.get(position).getStatus().equalsIgnoreCase("IsFav")) {
            holder.favoriteIcon.setColorFilter(context.getResources().getColor(R.color.yellow));
        }
        else{
            holder.favoriteIcon.setColorFilter(context.getResources().getColor(R.color.black));
        }

        holder.copyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // copyToClipboard returns false on any exception, so the toast appears only after
                // a successful copy.
                if(!copyToClipboard(context, items.get(position).getToText()))
                    return;

                Toast.makeText(context, "Nusxalandi!", Toast.LENGTH_SHORT).show();
            }
        });

        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i= new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT,text);
                // createChooser makes the system show an app picker each time instead of a
                // remembered default.
                context.startActivity(Intent.createChooser(i,"Share via"));

            }
        });

        holder.favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String id = "";
                String fromLang = "";
                String fromText = "";
                String toLang = "";
                String toText = "";
                String status = "";

                // Column 5 of the stored row holds the favourite status
                Cursor cursor = dbHelper.getTranslationById(items.get(position).getId());
                // If several rows come back, the status from the last one is kept; if none come
                // back, status stays empty.
                while (cursor.moveToNext()){
                    status = cursor.getString(5);
                }
                cursor.close();

                // An empty status is treated like NotFav, so this branch marks the row as a
                // favourite.
                if (TextUtils.isEmpty(status) || status.equals("NotFav")){

                    holder.favoriteIcon.setColorFilter(ContextCompat.getColor(context,R.color.white), PorterDuff.Mode.SRC_IN);
                    holder.favoriteIcon.setColorFilter(context.getResources().getColor(R.color.yellow));

                    id = items.get(position).getId();
                    fromLang = items.get(position).getFromLang();
                    fromText = items.get(position).getFromText();
                    toLang = items.get(position).getToLang();
                    toText = items.get(position).getToText();


                    // The whole row is written back with its current field values and the new
                    // status.
                    if (dbHelper.updateTranslation(id,fromLang,fromText,toLang,toText,"IsFav")){
                        Translation item = new Translation();

                        item.setId(id);
                        item.setFromText(fromText);
                        item.setFromLang(fromLang);
                        item.setToLang(toLang);
                        item.setToText(toText);
                        item.setStatus("IsFav");

                        // Index 0 puts favourites at the top, so rows A, B, C become C, A, B when
                        // C is favourited; notifyDataSetChanged then rebinds every row so each
                        // listener gets its new position.
                        items.remove(position);
                        items.add(0, item);

                        notifyDataSetChanged();
                        Toast.makeText(context, "Sevimlilarga qo'shildi.", Toast.LENGTH_SHORT).show();

                    }
                    else {
                        Toast.makeText(context, "Ma'lumotlar yangilanmadi", Toast.LENGTH_SHORT).show();
                    }

                }
                else {

                    id = items.get(position).getId();
                    fromLang = items.get(position).getFromLang();
                    fromText = items.get(position).getFromText();
                    toLang = items.get(position).getToLang();
                    toText = items.get(position).getToText();


                    if (dbHelper.updateTranslation(id,fromLang,fromText,toLang,toText,"NotFav")){
                        Translation item = new Translation();

                        item.setId(id);
                        item.setFromText(fromText);
                        item.setFromLang(fromLang);
                        item.setToLang(toLang);
                        item.setToText(toText);
                        item.setStatus("NotFav");

                        items.remove(position);
                        // Unfavourited items go to the end, so rows A, B, C become B, C, A when A
                        // is unfavourited.
                        items.add(item);

                        notifyDataSetChanged();
                        Toast.makeText(context, "Sevimlilardan olindi.", Toast.LENGTH_SHORT).show();

                    }

                    else {
                        Toast.makeText(context, "Ma'lumotlar yangilanmadi.", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

        // The listener keeps the position known at this bind.
        holder.deleteIcon.setOnClickListener(new DeleteClickListener(HistoryAdapter.this, position));

        holder.convertIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the source side is sent, under the extra keys FromText and Fromcode; the
                // translated text is not passed.
                Intent mainIntent= new Intent(context, MainActivity.class);
                mainIntent.putExtra("FromText",items.get(position).getFromText());
                mainIntent.putExtra("Fromcode",items.get(position).getFromLang());
                context.startActivity(mainIntent);

                ((HistoryActivity)context).finish();
            }
        });
    }



    /**
     * Asks for confirmation in a dialog and, if the database reports at least one deleted row,
     * removes the entry at the stored position from the adapter's list.
     */
    class DeleteClickListener implements View.OnClickListener {
        final HistoryAdapter adapter;
        final int position;

        DeleteClickListener(HistoryAdapter adapter, int pos) {
            this.adapter = adapter;
            this.position = pos;
        }

        @Override
        public void onClick(final View v) {
            AlertDialog.Builder alert = new AlertDialog.Builder(adapter.context);

            alert.setMessage("Haqiqatan ham, bu yozuvni o\u02bbchirib tashlamoqchisiz?");
            // Because the dialog can't be cancelled, it closes only through one of its two
            // buttons.
            alert.setCancelable(false);
            alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // The id is read when the user confirms, using the position stored when the
                    // listener was built.
                    final String rowId = adapter.items.get(position).getId();

                    // The result is treated as a count of deleted rows: zero leaves the list
                    // unchanged and shows a failure toast.
                    if (adapter.dbHelper.deleteTranslation(rowId) > 0) {

                        adapter.items.remove(position);
                        adapter.notifyItemRemoved(position);
                        adapter.notifyItemRangeChanged(position, adapter.items.size());
                        adapter.notifyDataSetChanged();

                        Toast.makeText(adapter.context, "Ma'lumot o'chirildi.", Toast.LENGTH_SHORT).show();

                        // Shows the empty view once the final row is deleted.
                        if (adapter.items.size() == 0)
                            adapter.emptyView.setVisibility(View.VISIBLE);
                    }
                    else
                        Toast.makeText(adapter.context, "Ma'lumot o'chirilmadi.", Toast.LENGTH_SHORT).show();
                }
            });

            alert.setNegativeButton("Yo'q", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });

            AlertDialog dialog = alert.create();
            dialog.show();
        }
    }


    /**
     * Turns any exception from the clipboard write, including a null service, into a false result.
     */
    @SuppressLint("WrongConstant")
    private boolean copyToClipboard(Context context, String text) {
        try {
            ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("copy", text);
            clipboard.setPrimaryClip(clip);
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
