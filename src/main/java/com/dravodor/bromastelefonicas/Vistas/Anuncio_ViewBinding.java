/*
 * ButterKnife binding for Anuncio: the constructor finds the homecito view in the given root and
 * attaches a click listener that calls RegresarInicio, and unbind undoes this exactly once.
 */
package com.dravodor.bromastelefonicas.Vistas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravodor.bromastelefonicas.R;

/**
 * Connects homecito clicks to RegresarInicio. unbind removes the listener and drops the
 * references.
 */
public class Anuncio_ViewBinding implements Unbinder {
  private Anuncio target;

  private View homecitoView;

  @UiThread
  public Anuncio_ViewBinding(Anuncio target) {
    // With only the activity given, the window's decor view serves as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Anuncio_ViewBinding(final Anuncio target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the bound method in its message.
    view = Utils.findRequiredView(source, R.id.homecito, "method 'RegresarInicio'");
    homecitoView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.RegresarInicio();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Anuncio target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    homecitoView.setOnClickListener(null);
    homecitoView = null;
  }
}
