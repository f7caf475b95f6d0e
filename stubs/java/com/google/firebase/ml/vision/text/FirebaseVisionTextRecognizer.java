// Stand-in for Firebase ML Kit's on-device text recognizer (firebase-ml-vision is not served). It
// writes the bitmap as a PNG, runs Debian's `tesseract IMAGE stdout tsv` on a worker thread and
// groups the words into blocks and lines by tesseract's own block and line numbers.
package com.google.firebase.ml.vision.text;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseVisionTextRecognizer {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public Task<FirebaseVisionText> processImage(FirebaseVisionImage image) {
        return Tasks.call(WORKER, () -> recognize(image.getBitmap()));
    }

    private static FirebaseVisionText recognize(Bitmap bitmap) throws IOException, InterruptedException {
        File png = File.createTempFile("vision", ".png");
        try {
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Process tesseract = new ProcessBuilder("tesseract", png.getPath(), "stdout", "tsv")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            FirebaseVisionText result = new FirebaseVisionText();
            // Columns: level page_num block_num par_num line_num word_num left top width height conf text
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(tesseract.getInputStream(), StandardCharsets.UTF_8))) {
                String lastBlock = null;
                String lastLine = null;
                String row;
                while ((row = reader.readLine()) != null) {
                    String[] cols = row.split("\t");
                    if (cols.length < 12 || !cols[0].equals("5") || cols[11].trim().isEmpty()) {
                        continue;
                    }
                    // Unlike ML Kit, the grouping here comes from tesseract's TSV rows. Each block
                    // is keyed by page and block number, and each line is keyed by those numbers
                    // plus paragraph and line number. Elements carry only their trimmed text.
                    String block = cols[1] + "." + cols[2];
                    String line = block + "." + cols[3] + "." + cols[4];
                    if (!block.equals(lastBlock)) {
                        result.textBlocks.add(new FirebaseVisionText.TextBlock());
                        lastBlock = block;
                    }
                    FirebaseVisionText.TextBlock current = result.textBlocks.get(result.textBlocks.size() - 1);
                    if (!line.equals(lastLine)) {
                        current.lines.add(new FirebaseVisionText.Line());
                        lastLine = line;
                    }
                    current.lines.get(current.lines.size() - 1).elements
                            .add(new FirebaseVisionText.Element(cols[11].trim()));
                }
            }
            int exit = tesseract.waitFor();
            if (exit != 0) {
                throw new IOException("tesseract exited with " + exit);
            }
            return result;
        } finally {
            png.delete();
        }
    }
}
