/*
 * Span that applies a given Typeface to the text it covers, both when drawing and when measuring,
 * so the family string passed to the superclass does not decide the font.
 */
package com.dravodor.bromastelefonicas.Letras;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class Letricas extends TypefaceSpan {

    Typeface letrica;

    public Letricas(String family, Typeface type){
        super(family);
        this.letrica = type;

    }
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setTypeface(letrica);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(letrica);

    }
}
