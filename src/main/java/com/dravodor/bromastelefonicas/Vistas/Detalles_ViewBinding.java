/*
 * ButterKnife binding for Detalles that assigns tituloAutor from the given root view and clears it
 * on unbind; a second unbind throws IllegalStateException.
 */
package com.dravodor.bromastelefonicas.Vistas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravodor.bromastelefonicas.R;

public class Detalles_ViewBinding implements Unbinder {
  private Detalles target;

  @UiThread
  public Detalles_ViewBinding(Detalles target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Detalles_ViewBinding(Detalles target, View source) {
    this.target = target;

    // Throws if no TextView with the id tituloAutor exists in the root, naming the field in the
    // message.
    target.tituloAutor = Utils.findRequiredViewAsType(source, R.id.tituloAutor, "field 'tituloAutor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Detalles target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the activity's reference to the view.
    target.tituloAutor = null;
  }
}
