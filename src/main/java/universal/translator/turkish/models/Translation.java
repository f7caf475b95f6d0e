package universal.translator.turkish.models;

/**
 * One saved translation, with fields matching the Translate_table columns; the ID is kept as a
 * String, the form the database helper methods take.
 */
public class Translation {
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

    public void setFromLang(String fromLang2) {
        this.fromLang = fromLang2;
    }

    public void setFromText(String fromText2) {
        this.fromText = fromText2;
    }

    public void setId(String id2) {
        this.id = id2;
    }

    public void setStatus(String status2) {
        this.status = status2;
    }

    public void setToLang(String toLang2) {
        this.toLang = toLang2;
    }

    public void setToText(String toText2) {
        this.toText = toText2;
    }
}
