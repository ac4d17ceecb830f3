/*
 * Holds one supplement's ID, code, name, category, price and VAT. These are set once in the
 * constructor and only read afterwards through getters. toString prints them as an indented block,
 * formatting price and VAT through Helper.getDecimalValue and adding a percent sign after the VAT.
 */
package nl.veldadex.kid_194.Objects;

import nl.veldadex.kid_194.Helper;

public class ObjectSupplement {
    private int _id;
    private String _code;
    private String _name;
    private String _categoryName;
    private double _price;
    private double _vat;

    public ObjectSupplement(int id, String code, String name, String categoryName, double price, double vat){
        this._id = id;
        this._code = code;
        this._name = name;
        this._categoryName = categoryName;
        this._price = price;
        this._vat = vat;
    }

    public int getId() {
        return _id;
    }

    public String getCode(){
        return _code;
    }

    public String getName() {
        return _name;
    }

    public String getCategoryName() {
        return _categoryName;
    }

    public double getPrice() {
        return _price;
    }

    public double getVat() {
        return _vat;
    }

    /**
     * applyTimes repeats indentBase, so ("\t", 1) starts each line with one tab, while 0 gives no
     * indent at all.
     */
    public String toString(String indentBase, int applyTimes){
        String indent = "";
        for (int i = 0; i < applyTimes; i++){
            indent += indentBase;
        }

        String text = "";

        text += indent + "Supplement\n";
        text += indent + "----------\n";
        text += indent + " - id : " + _id + "\n";
        text += indent + " - code : " + _code + "\n";
        text += indent + " - name : " + _name + "\n";
        text += indent + " - category : " + _categoryName + "\n";
        text += indent + " - price : " + Helper.getDecimalValue(_price) + "\n";
        text += indent + " - vat : " + Helper.getDecimalValue(_vat) + "%\n";

        return text;
    }

    @Override
    public String toString(){
        return toString("", 0);
    }
}
