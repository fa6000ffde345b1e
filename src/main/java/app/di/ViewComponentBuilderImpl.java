package app.di;

import ads.rewarded.RewardedAdController;

import android.view.View;

import checks.Checks;

import com.google.android.gms.internal.ads.Cl;
import com.google.android.gms.internal.ads.Cr;
import com.google.android.gms.internal.ads.Hn;
import com.google.android.gms.internal.ads.Wn;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

// Also serves unrelated ads callbacks that share the one field.
public final class ViewComponentBuilderImpl implements ViewComponentBuilder, Wn, Cr {
    public Object target;

    public ViewComponentBuilderImpl(Object target) {
        this.target = target;
    }

    /**
     * In the ads roles, target must be a Cl or an Hn. After view() it is a View, and these casts
     * throw.
     */
    @Override
    public void b(int i, String str, String str2, boolean z) {
        ((Cl) this.target).c();
    }

    @Override
    public ViewComponent build() {
        // Fails if view() was never called. The view is only checked, not passed on.
        Checks.requireBuilderValue(View.class, (View) this.target);
        return new ViewComponentImpl();
    }

    @Override
    public ViewComponentBuilder view(View view) {
        // getClass() rejects null with NullPointerException.
        view.getClass();
        this.target = view;
        return this;
    }

    @Override
    public RewardedAdController zza_4() {
        return ((Hn) this.target).r.n();
    }

    /**
     * target stays null until view() or an ads constructor sets it.
     */
    public ViewComponentBuilderImpl() {
    }
}
