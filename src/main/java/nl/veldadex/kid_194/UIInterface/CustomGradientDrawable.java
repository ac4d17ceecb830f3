/*
 * Builds a rounded-rectangle GradientDrawable for buttons and fields, choosing stroke, corner
 * radius and fill from a chain of customer-specific checks on ObjectExceptionCustomers or, failing
 * all of them, from ColorControl settings, with a separate set of values for the pressed state.
 * The constructor does all styling once through _initialize; afterwards the setters and the
 * setFromCMSSetting overloads overwrite single properties, keeping the stored fields and the
 * drawable in step. Text and hint colours are only stored here for callers to read.
 * setAsBackground hands the live drawable to a Button.
 */
package nl.veldadex.kid_194.UIInterface;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.Button;

import nl.veldadex.kid_194.Helper;
import nl.veldadex.kid_194.Objects.ObjectExceptionCustomers;
import nl.veldadex.kid_194.R;

public class CustomGradientDrawable {
    private GradientDrawable _gd = null;
    /**
     * Cached style values mirror what was last applied to _gd so callers can read them back; text
     * and hint colours are never applied to the drawable.
     */
    private int _strokeWidth;
    private int _strokeColor;
    private float _cornerRadius;
    private int _backgroundColor;
    private int _textColor;
    private int _hintTextColor;

    /**
     * Same as passing false: the unpressed style.
     */
    public CustomGradientDrawable() {
        if (_gd == null) {
            _initialize(false);
        }
    }

    /**
     * A null argument leaves a bare GradientDrawable with no shape, radius, stroke or fill set,
     * because _initialize skips all styling on null.
     */
    public CustomGradientDrawable(Boolean pressed) {
        if (_gd == null) {
            _initialize(pressed);
        }
    }

    private void _initialize(Boolean pressed) {
        _gd = new GradientDrawable();

        if (pressed != null) {
            // Shape 0 is GradientDrawable.RECTANGLE; the 8dp radius is converted to pixels and is
            // only a default that several branches replace with a raw pixel value such as 16.
            _gd.setShape(0);
            _gd.setCornerRadius(Helper.dipToPx(8.0));

            // Only the first matching customer check is applied, so order matters. Every customer
            // branch except the one that stores values into the fields writes only to _gd, which
            // leaves the getters returning 0 for those customers.
            if (ObjectExceptionCustomers.is_Nl65_PizzaAmsterdam() || ObjectExceptionCustomers.is_Nl148_SushiPoint()){
                _gd.setStroke(1, Color.RED);
                _gd.setColor(Color.BLACK);

                // Checked only inside this branch, so it takes effect only when one of the two
                // outer checks also matched; it then replaces the 1px red stroke with a 4px one.
                if (ObjectExceptionCustomers.is_Nl566_SomethingNieuwSushiVelp()){
                    _gd.setStroke(4, Color.parseColor("#c1d635"));
                }

            } else if (ObjectExceptionCustomers.is_Nl74_Piramide() || ObjectExceptionCustomers.is_Nl230_Chocolicious()){
                // Border uses mainColor(0) and the fill uses mainColor(1); the radius of 16 is raw
                // pixels, not dp.
                _gd.setStroke(2, ObjectExceptionCustomers.mainColor(0));
                _gd.setCornerRadius(16);
                _gd.setColor(ObjectExceptionCustomers.mainColor(1));

            } else if (ObjectExceptionCustomers.is_Nl130_Ciro_1939()){
                _gd.setStroke(2, Color.RED);
                _gd.setCornerRadius(32);
                _gd.setColor(Color.BLACK);

            } else if (ObjectExceptionCustomers.is_Nl138_Chef_India()) {
                _gd.setCornerRadius(16);
                int borderThickness = 3;

                _gd.setStroke(borderThickness, ObjectExceptionCustomers.mainColor2());
                _gd.setColor(ObjectExceptionCustomers.mainColor());

            } else if (ObjectExceptionCustomers.is_Nl143_Apolonia_Food_Plaza()) {
                _gd.setStroke(2, Color.RED);
                _gd.setCornerRadius(16);
                _gd.setColor(Color.BLACK);
            }
            else if (ObjectExceptionCustomers.is_Nl149_Shabu_2go()){
                // A zero-width stroke draws no border.
                _gd.setStroke(0, 0);
                _gd.setCornerRadius(0);
                _gd.setColor(Helper.getFromColorsXml(R.color.NL149_PINK));

            }
            else if (ObjectExceptionCustomers.is_Nl_AllYouCanEat()) {
                _gd.setStroke(0, 0);
                _gd.setCornerRadius(16);
                _gd.setColor(Color.parseColor("#ffffff"));
            }
            else if (ObjectExceptionCustomers.is_Nl175_SushiWestland()){
                _gd.setCornerRadius(16);
                int borderThickness = 3;

                // The pressed state swaps the two brand colours between border and fill, so
                // pressing inverts the button.
                if(! pressed){
                    _gd.setStroke(borderThickness, ObjectExceptionCustomers.mainColor2());
                    _gd.setColor(ObjectExceptionCustomers.mainColor());
                } else {
                    _gd.setStroke(borderThickness, ObjectExceptionCustomers.mainColor());
                    _gd.setColor(ObjectExceptionCustomers.mainColor2());
                }
            }
            else if (ObjectExceptionCustomers.is_Nl183_Jolide()) {
                _gd.setStroke(1, Color.WHITE);
                _gd.setColor(Color.parseColor("#ffcc33"));
                _gd.setCornerRadius(16);

            }
            else if (ObjectExceptionCustomers.is_Nl188_Tatlises_Cigkofte()) {
                _gd.setCornerRadius(24);
                if(! pressed){
                    _gd.setStroke(3, ObjectExceptionCustomers.mainColor(0));
                    _gd.setColor(ObjectExceptionCustomers.mainColor(1));
                } else {
                    _gd.setStroke(3, ObjectExceptionCustomers.mainColor(1));
                    _gd.setColor(ObjectExceptionCustomers.mainColor(0));
                }
            }
            else if (ObjectExceptionCustomers.is_Nl195_Pizza_Service_Nederland()) {
                _gd.setStroke(3, ObjectExceptionCustomers.mainColor(1));
                _gd.setColor(ObjectExceptionCustomers.mainColor(0));
                _gd.setCornerRadius(16);

            }
            else if (ObjectExceptionCustomers.is_Nl220_Chicken_Spot()){
                _gd.setCornerRadius(16);
                if(! pressed){
                    _gd.setStroke(2, Color.BLACK);
                    _gd.setColor(ObjectExceptionCustomers.mainColor());
                } else {
                    _gd.setStroke(2, Color.WHITE);
                    _gd.setColor(ObjectExceptionCustomers.mainColor2());
                }
            }
            else if (ObjectExceptionCustomers.is_Nl274_CentralKitchen()){
                _gd.setCornerRadius(16);
                if(! pressed){
                    _gd.setStroke(0, 0);
                    _gd.setColor(Color.parseColor("#e68a06"));
                } else {
                    _gd.setStroke(0, 0);
                    _gd.setColor(Color.parseColor("#bd8524"));
                }

            }
            else if (ObjectExceptionCustomers.is_Nl363_ContiniRistoranteItaliano()){
                // Unlike the other customer branches, this one also records the values in the
                // fields, so getters report radius 16, stroke 0 and white text.
                _cornerRadius = 16;
                _gd.setCornerRadius(_cornerRadius);
                _strokeWidth = 0;
                _strokeColor = 0;
                _gd.setStroke(_strokeWidth, _strokeColor);
                _backgroundColor = ObjectExceptionCustomers.mainColor();
                _gd.setColor(_backgroundColor);
                _textColor = Color.WHITE;
            }
            else {
                // Default style, taken from the CMS settings with fallbacks
                _strokeWidth = ColorControl.getStrokeWidth(this.getClass().getSimpleName(), "StrokeWidth", 2);
                _strokeColor = ColorControl.getColor(this.getClass().getSimpleName(), "StrokeColor", Color.BLACK);
                _cornerRadius = ColorControl.getCornerRadius(this.getClass().getSimpleName(), "CornerRadius", 8);
                _backgroundColor = ColorControl.getColor(this.getClass().getSimpleName(), "BackgroundColor", Color.parseColor("#51b4e6"));
                _textColor = ColorControl.getColor(this.getClass().getSimpleName(), "TextColor", Color.BLACK);
                _hintTextColor = ColorControl.getColor(this.getClass().getSimpleName(), "HintTextColor", Color.GRAY);

                // Unboxing is reached only with a non-null value, since the null case was excluded
                // above.
                if (pressed) {
                    int strokeWidthPressed = ColorControl.getStrokeWidth(this.getClass().getSimpleName(), "StrokeWidth_Pressed");
                    // Only a non-negative pressed width replaces the unpressed one; otherwise the
                    // width read above is kept.
                    if (strokeWidthPressed >= 0) {
                        _strokeWidth = strokeWidthPressed;
                    }

                    // The unpressed colour is the fallback, so a missing StrokeColor_Pressed keeps
                    // e.g. black from StrokeColor; the same pattern holds for background and text
                    // colour below.
                    _strokeColor = ColorControl.getColor(this.getClass().getSimpleName(), "StrokeColor_Pressed", _strokeColor);

                    float cornerRadiusPressed = ColorControl.getCornerRadius(this.getClass().getSimpleName(), "CornerRadius_Pressed");
                    if (cornerRadiusPressed >= 0) {
                        _cornerRadius = cornerRadiusPressed;
                    }

                    _backgroundColor = ColorControl.getColor(this.getClass().getSimpleName(), "BackgroundColor_Pressed", _backgroundColor);

                    _textColor = ColorControl.getColor(this.getClass().getSimpleName(), "TextColor_Pressed", _textColor);
                }

                // Applied only after the pressed overrides so the drawable gets the final values.
                _gd.setStroke(_strokeWidth, _strokeColor);
                _gd.setCornerRadius(_cornerRadius);
                _gd.setColor(_backgroundColor);
            }
        }
    }

    /**
     * Overrides single properties from a given ColorControl section, touching only those that
     * exist there. Example: section has a stroke colour but no width, so the current _strokeWidth
     * is reused with the new colour; radius and fill stay as they are when absent.
     */
    public void setFromCMSSetting(String cmsSection, String strokeWidthName, String strokeColorName, String cornerRadiusName, String backgroundColorName) {
        boolean hasStrokeWidth = ColorControl.hasStrokeWidth(cmsSection, strokeWidthName);
        if (hasStrokeWidth) {
            _strokeWidth = ColorControl.getStrokeWidth(cmsSection, strokeWidthName);
        }
        // The stroke is redrawn when either width or colour is present, because setStroke needs
        // both; a missing colour falls back to the current _strokeColor.
        if (hasStrokeWidth || ColorControl.hasColor(cmsSection, strokeColorName)) {
            setStroke(_strokeWidth, ColorControl.getColor(cmsSection, strokeColorName, _strokeColor));
        }
        if (ColorControl.hasCornerRadius(cmsSection, cornerRadiusName)) {
            setCornerRadius(ColorControl.getCornerRadius(cmsSection, cornerRadiusName));
        }
        if (ColorControl.hasColor(cmsSection, backgroundColorName)) {
            setFillColor(ColorControl.getColor(cmsSection, backgroundColorName, _backgroundColor));
        }
    }

    public void setFromCMSSetting(String cmsSection, String strokeWidthName, String strokeColorName, String cornerRadiusName, String backgroundColorName, String textColorName) {
        setFromCMSSetting(cmsSection, strokeWidthName, strokeColorName, cornerRadiusName, backgroundColorName);
        // Text colour is always assigned, falling back to the current value when the key is
        // absent.
        setTextColor(ColorControl.getColor(cmsSection, textColorName, _textColor));
    }

    public void setFromCMSSetting(String cmsSection, String strokeWidthName, String strokeColorName, String cornerRadiusName, String backgroundColorName, String textColorName, String hintTextColorName) {
        setFromCMSSetting(cmsSection, strokeWidthName, strokeColorName, cornerRadiusName, backgroundColorName, textColorName);
        // Hint colour likewise falls back to the current value.
        setHintTextColor(ColorControl.getColor(cmsSection, hintTextColorName, _hintTextColor));
    }

    public void setShape(int shape) {
        _gd.setShape(shape);
    }

    /**
     * Returns the live drawable; changing it directly does not update the cached fields.
     */
    public GradientDrawable getShape() {
        return _gd;
    }

    /**
     * Each setter updates both the cached field and _gd, keeping them in step.
     */
    public void setStroke(int strokeWidth, int strokeColor) {
        _strokeWidth = strokeWidth;
        _strokeColor = strokeColor;
        _gd.setStroke(_strokeWidth, _strokeColor);
    }

    public int getStrokeWidth() {
        return _strokeWidth;
    }

    public int getStrokeColor() {
        return _strokeColor;
    }

    public void setFillColor(int backgroundColor) {
        _backgroundColor = backgroundColor;
        _gd.setColor(_backgroundColor);
    }

    public int getFillColor() {
        return _backgroundColor;
    }

    public void setCornerRadius(float cornerRadius) {
        _cornerRadius = cornerRadius;
        _gd.setCornerRadius(_cornerRadius);
    }

    public float getCornerRadius() {
        return _cornerRadius;
    }

    /**
     * Stored only; the drawable has no text, so callers must apply this to their view.
     */
    public void setTextColor(int textColor) {
        _textColor = textColor;
    }

    public int getTextColor() {
        return _textColor;
    }

    public void setHintTextColor(int hintTextColor) {
        _hintTextColor = hintTextColor;
    }

    public int getHintTextColor() {
        return _hintTextColor;
    }

    /**
     * setBackground exists from API 16 on; older devices use the older setBackgroundDrawable.
     */
    public void setAsBackground(Button button) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            button.setBackground(getShape());
        } else {
            button.setBackgroundDrawable(getShape());
        }
    }

    /**
     * After this, getShape returns null and setters that use _gd cannot be called, since the
     * constructor is the only place that builds a new one.
     */
    public void reset() {
        _gd = null;
    }
}
