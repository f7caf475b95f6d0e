/*
 * Gson target for a JSON object whose keys are short codes. Each public String field is bound
 * through SerializedName to the key of the same name and, after parsing, holds the string found
 * under that key. It is the type of the langs member of ResponseLanguages, and its fields are read
 * directly because there are no getters.
 */
package universal.translator.turkish.api.callback;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class LangsCode {

    @Expose
    @SerializedName("af")
    public String af;

    @Expose
    @SerializedName("am")
    public String am;

    @Expose
    @SerializedName("ar")
    public String ar;

    @Expose
    @SerializedName("az")
    public String az;

    @Expose
    @SerializedName("ba")
    public String ba;

    @Expose
    @SerializedName("be")
    public String be;

    @Expose
    @SerializedName("bg")
    public String bg;

    @Expose
    @SerializedName("bn")
    public String bn;

    @Expose
    @SerializedName("bs")
    public String bs;

    @Expose
    @SerializedName("ca")
    public String ca;

    /**
     * Not all keys are two letters: ceb, mhr, mrj, pap and udm have three, and they map the same
     * way.
     */
    @Expose
    @SerializedName("ceb")
    public String ceb;

    @Expose
    @SerializedName("cs")
    public String cs;

    @Expose
    @SerializedName("cy")
    public String cy;

    @Expose
    @SerializedName("da")
    public String da;

    @Expose
    @SerializedName("de")
    public String de;

    @Expose
    @SerializedName("el")
    public String el;

    /**
     * Every field is read the same way, so adding a code means adding one more annotated String
     * field whose SerializedName is that key.
     */
    @Expose
    @SerializedName("en")
    public String en;

    @Expose
    @SerializedName("eo")
    public String eo;

    @Expose
    @SerializedName("es")
    public String es;

    @Expose
    @SerializedName("et")
    public String et;

    @Expose
    @SerializedName("eu")
    public String eu;

    @Expose
    @SerializedName("fa")
    public String fa;

    @Expose
    @SerializedName("fi")
    public String fi;

    @Expose
    @SerializedName("fr")
    public String fr;

    @Expose
    @SerializedName("ga")
    public String ga;

    @Expose
    @SerializedName("gd")
    public String gd;

    @Expose
    @SerializedName("gl")
    public String gl;

    @Expose
    @SerializedName("gu")
    public String gu;

    @Expose
    @SerializedName("he")
    public String he;

    @Expose
    @SerializedName("hi")
    public String hi;

    @Expose
    @SerializedName("hr")
    public String hr;

    @Expose
    @SerializedName("ht")
    public String ht;

    @Expose
    @SerializedName("hu")
    public String hu;

    @Expose
    @SerializedName("hy")
    public String hy;

    /**
     * Like every other field here, the field named id only carries the value under the key id; it
     * is not an identifier for the object.
     */
    @Expose
    @SerializedName("id")
    public String id;

    /**
     * is and no are ordinary Java identifiers, so they serve as field names unchanged, and the
     * value under no is read as a string.
     */
    @Expose
    @SerializedName("is")
    public String is;

    @Expose
    @SerializedName("it")
    public String it;

    @Expose
    @SerializedName("ja")
    public String ja;

    @Expose
    @SerializedName("jv")
    public String jv;

    @Expose
    @SerializedName("ka")
    public String ka;

    @Expose
    @SerializedName("kk")
    public String kk;

    @Expose
    @SerializedName("km")
    public String km;

    @Expose
    @SerializedName("kn")
    public String kn;

    @Expose
    @SerializedName("ko")
    public String ko;

    @Expose
    @SerializedName("ky")
    public String ky;

    @Expose
    @SerializedName("la")
    public String la;

    @Expose
    @SerializedName("lb")
    public String lb;

    @Expose
    @SerializedName("lo")
    public String lo;

    @Expose
    @SerializedName("lt")
    public String lt;

    @Expose
    @SerializedName("lv")
    public String lv;

    @Expose
    @SerializedName("mg")
    public String mg;

    @Expose
    @SerializedName("mhr")
    public String mhr;

    @Expose
    @SerializedName("mi")
    public String mi;

    @Expose
    @SerializedName("mk")
    public String mk;

    @Expose
    @SerializedName("ml")
    public String ml;

    @Expose
    @SerializedName("mn")
    public String mn;

    @Expose
    @SerializedName("mr")
    public String mr;

    @Expose
    @SerializedName("mrj")
    public String mrj;

    @Expose
    @SerializedName("ms")
    public String ms;

    @Expose
    @SerializedName("mt")
    public String mt;

    @Expose
    @SerializedName("my")
    public String my;

    @Expose
    @SerializedName("ne")
    public String ne;

    @Expose
    @SerializedName("nl")
    public String nl;

    @Expose
    @SerializedName("no")
    public String no;

    @Expose
    @SerializedName("pa")
    public String pa;

    @Expose
    @SerializedName("pap")
    public String pap;

    @Expose
    @SerializedName("pl")
    public String pl;

    @Expose
    @SerializedName("pt")
    public String pt;

    @Expose
    @SerializedName("ro")
    public String ro;

    @Expose
    @SerializedName("ru")
    public String ru;

    @Expose
    @SerializedName("si")
    public String si;

    @Expose
    @SerializedName("sk")
    public String sk;

    @Expose
    @SerializedName("sl")
    public String sl;

    @Expose
    @SerializedName("sq")
    public String sq;

    @Expose
    @SerializedName("sr")
    public String sr;

    @Expose
    @SerializedName("su")
    public String su;

    @Expose
    @SerializedName("sv")
    public String sv;

    @Expose
    @SerializedName("sw")
    public String sw;

    @Expose
    @SerializedName("ta")
    public String ta;

    @Expose
    @SerializedName("te")
    public String te;

    @Expose
    @SerializedName("tg")
    public String tg;

    @Expose
    @SerializedName("th")
    public String th;

    @Expose
    @SerializedName("tl")
    public String tl;

    @Expose
    @SerializedName("tr")
    public String tr;

    @Expose
    @SerializedName("tt")
    public String tt;

    @Expose
    @SerializedName("udm")
    public String udm;

    @Expose
    @SerializedName("uk")
    public String uk;

    @Expose
    @SerializedName("ur")
    public String ur;

    @Expose
    @SerializedName("uz")
    public String uz;

    @Expose
    @SerializedName("vi")
    public String vi;

    @Expose
    @SerializedName("xh")
    public String xh;

    @Expose
    @SerializedName("yi")
    public String yi;

    /**
     * Keys absent from the JSON leave their fields null. Keys with no matching field here are
     * skipped by Gson's default parsing, so a new code in the response is silently dropped.
     */
    @Expose
    @SerializedName("zh")
    public String zh;

}
