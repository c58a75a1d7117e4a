/*
 * Text field for a number that keeps a unit suffix, read from the DimensionStyle attributes, after
 * whatever the user types. init reads the unit, installs the watcher and limits key input to
 * digits plus the Brazilian Portuguese decimal separator. On each edit the watcher strips the
 * unit, rewrites the field as number, space, unit, and puts the cursor after the number.
 * getFormattedText returns the number without the unit.
 */
package com.braretia.presentation.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import com.braretia.R;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DimensionEditText extends AppCompatEditText {

    private static final String KEY_PATTERN = "0123456789%s";

    private String unitPattern = "";

    TextWatcher dimensionWatcher = new TextWatcher() {

        public boolean isUpdating;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String text = clearPattern(charSequence);

            // The setText below fires onTextChanged again, and this flag makes that nested call
            // just clear it and return, so the rewrite does not loop. With unit cm, typing 2 after
            // "1 cm" gives "12 cm": the outer call strips it to 12, sets "12 cm" with the cursor
            // at 2, and the nested call returns.
            if (isUpdating) {
                isUpdating = false;
                return;
            }

            isUpdating = true;
            setText(String.format("%s %s", text, unitPattern));
            setSelection(text.length());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Built from code alone, the view skips init, so it has no unit, no watcher and no key
     * restriction.
     */
    public DimensionEditText(Context context) {
        super(context);
    }

    public DimensionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public DimensionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray mArray = context.obtainStyledAttributes(attrs, R.styleable.DimensionStyle, 0, 0);
        String unit = mArray.getString(0);
        unitPattern = unit != null ? unit : "";
        mArray.recycle();

        addTextChangedListener(dimensionWatcher);

        setKeyListener(DigitsKeyListener.getInstance(String.format(KEY_PATTERN, getDefaultKeyPattern())));
    }

    public String getFormattedText() {
        return clearPattern(getText());
    }

    private char getDefaultKeyPattern() {
        return DecimalFormatSymbols.getInstance(new Locale("pt", "BR")).getDecimalSeparator();
    }

    private String clearPattern(CharSequence charSequence) {
        // replaceAll treats unitPattern as a regular expression, so a unit with regex
        // metacharacters is matched as a pattern rather than literally.
        return charSequence.toString().replaceAll(unitPattern, "").trim();
    }
}
