/*
 * Lists languages by name with a tick on checked ones, reports row taps by position through a
 * listener, and narrows the list with a case-insensitive name search. Every search runs over the
 * snapshot taken at construction, so clearing the query brings back every language.
 */
package universal.translator.turkish.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import universal.translator.turkish.R;
import universal.translator.turkish.models.LanguageModel;

/**
 * items is the visible, filtered list. allItems is a snapshot taken at construction. Filtering
 * builds the matches on its worker thread, then clears and refills items, which is the list the
 * caller passed in, on the main thread.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> implements Filterable {

    private final List<LanguageModel> items;
    private final List<LanguageModel> allItems = new ArrayList<>();
    /**
     * Each LanguageAdapter keeps its own listener, released with the adapter and its screen.
     */
    private OnItemClickListener itemClickListener;
    private  final LanguageFilter filter;

    public class LanguageViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView checkIcon;

        public LanguageViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.txtName);
            checkIcon = itemView.findViewById(R.id.ivCheck);

            // The position is read at click time, so it indexes the current filtered list, and
            // getItem with it returns the tapped language.
            itemView.setOnClickListener(view -> {

                if(itemClickListener != null)
                    itemClickListener.onItemClick(view, getAdapterPosition());
            });

        }
    }


    public LanguageAdapter(List<LanguageModel> items) {
        this.items = items;
        // Copies the elements once, so later changes to the caller's list, including filter
        // refills, don't change what searches run over.
        this.allItems.addAll(items);
        this.filter = new LanguageFilter(this);
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_lang, parent, false);

        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {

        final LanguageModel item = items.get(position);

        holder.nameText.setText(item.getName());

        // Checked rows show the tick; other rows hide it with GONE so it takes no space.
        if(item.isChecked() == true)
            holder.checkIcon.setVisibility(View.VISIBLE);
        else
            holder.checkIcon.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Positions index the filtered list, not the full snapshot.
     */
    public LanguageModel getItem(int position) {
        return items.get(position);
    }

    public Filter getFilter() {
        return filter;
    }

    public class LanguageFilter extends Filter {
        private final LanguageAdapter adapter;

        private LanguageFilter(LanguageAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            final List<LanguageModel> matches = new ArrayList<>();
            final FilterResults results = new FilterResults();

            // An empty query returns the whole snapshot.
            if (charSequence.length() == 0) {
                matches.addAll(this.adapter.allItems);
            }
            else {

                // The query is lower-cased and trimmed, while names are only lower-cased; for
                // example "  Tur" becomes "tur" and matches "Turkish", and a query of only spaces
                // trims to an empty pattern that every name contains.
                final String filterPattern = charSequence.toString().toLowerCase().trim();

                for (final LanguageModel item : this.adapter.allItems) {

                    if (item.getName().toLowerCase().contains(filterPattern)){
                        matches.add(item);
                    }

                }
            }

            results.values = matches;
            results.count = matches.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Runs on the main thread, and refilling the caller's own list keeps getItem and
            // onBindViewHolder in step with what is displayed.
            this.adapter.items.clear();
            this.adapter.items.addAll((List<LanguageModel>) filterResults.values);
            this.adapter.notifyDataSetChanged();
        }

    }


}
