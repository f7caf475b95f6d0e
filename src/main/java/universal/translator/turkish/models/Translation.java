/*
 * A plain holder for one translation, with six string fields that match by name the columns of
 * Translate_table, including status and an ID kept as text. Each field has one getter and one
 * setter, with no checks or conversion.
 */
package universal.translator.turkish.models;

public class Translation {
    /**
     * Fields are package-private, so classes in this package can read or set them without the
     * accessors.
     */
    String fromLang;
    String fromText;
    String id;
    String status;
    String toLang;
    String toText;

    public String getFromLang() {
        return this.fromLang;
    }

    public String getFromText() {
        return this.fromText;
    }

    public String getId() {
        return this.id;
    }

    public String getStatus() {
        return this.status;
    }

    public String getToLang() {
        return this.toLang;
    }

    public String getToText() {
        return this.toText;
    }

    public void setFromLang(String fromLang) {
        this.fromLang = fromLang;
    }

    public void setFromText(String fromText) {
        this.fromText = fromText;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToLang(String toLang) {
        this.toLang = toLang;
    }

    public void setToText(String toText) {
        this.toText = toText;
    }
}
