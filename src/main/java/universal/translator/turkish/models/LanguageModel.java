package universal.translator.turkish.models;

/**
 * One entry of assets/languagelist.json: its English name and the code the translation API takes.
 * checked marks the row with the check icon in the language list.
 */
public class LanguageModel {
    String name;
    String code;
    boolean checked;

    public LanguageModel(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return this.name;
    }

    public String getCode() {
        return this.code;
    }

    public boolean isChecked() {
        return this.checked;
    }
}
