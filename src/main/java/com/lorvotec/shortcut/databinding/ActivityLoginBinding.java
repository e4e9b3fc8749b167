/*
 * Gives typed access to the views of the activity_login layout, so callers avoid repeated id
 * lookups. Either inflate method inflates that layout and passes its root to bind, or a caller
 * passes an already inflated root to bind directly. bind looks up ten required children by id in a
 * fixed order and throws on the first one that is absent, so an instance exists only when all ten
 * were found. The root itself is kept private and returned by getRoot.
 */
package com.lorvotec.shortcut.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvotec.shortcut.common.widget.FixFocusErrorNestedScrollView;
import com.lihang.ShadowLayout;

import widgetheme.icon.wallpaper.widgetsart.R;

public final class ActivityLoginBinding implements ViewBinding {

    @NonNull
    public final ShadowLayout btnFbLogin;

    @NonNull
    public final ShadowLayout btnGoogleLogin;

    @NonNull
    public final AppCompatCheckBox cb;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llProvacy;

    @NonNull
    public final FixFocusErrorNestedScrollView nsView;

    /**
     * Kept private unlike the child fields; getRoot is the only way out, and it returns the very
     * view that bind received.
     */
    @NonNull
    private final ShadowLayout rootView;

    @NonNull
    public final ShadowLayout slTp;

    @NonNull
    public final TextView tvAgreedPrivacy;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only place an instance is created, and it passes only non-null
     * views. Every field is final and set once here, so the binding never changes after
     * construction.
     */
    private ActivityLoginBinding(@NonNull ShadowLayout rootView, @NonNull ShadowLayout btnFbLogin, @NonNull ShadowLayout btnGoogleLogin, @NonNull AppCompatCheckBox cb, @NonNull ImageView ivClose, @NonNull LinearLayout llProvacy, @NonNull FixFocusErrorNestedScrollView nsView, @NonNull ShadowLayout slTp, @NonNull TextView tvAgreedPrivacy, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnFbLogin = btnFbLogin;
        this.btnGoogleLogin = btnGoogleLogin;
        this.cb = cb;
        this.ivClose = ivClose;
        this.llProvacy = llProvacy;
        this.nsView = nsView;
        this.slTp = slTp;
        this.tvAgreedPrivacy = tvAgreedPrivacy;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    /**
     * Resolves each child with ViewBindings.findChildViewById, which returns null when the id is
     * not found under view, and nests one null check per child. The first null stops the chain and
     * falls through to the throw; only when all ten are found is the constructor reached.
     */
    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        // i is updated before each lookup so that, on failure, it still holds the id that could
        // not be found. Example: btnFbLogin and btnGoogleLogin are found but cb is not, so i is
        // R.id.cb when control reaches the throw.
        int i = R.id.btnFbLogin;
        ShadowLayout btnFbLogin = (ShadowLayout) ViewBindings.findChildViewById(view, R.id.btnFbLogin);
        if (btnFbLogin != null) {
            i = R.id.btnGoogleLogin;
            ShadowLayout btnGoogleLogin = (ShadowLayout) ViewBindings.findChildViewById(view, R.id.btnGoogleLogin);
            if (btnGoogleLogin != null) {
                i = R.id.cb;
                AppCompatCheckBox cb = (AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.cb);
                if (cb != null) {
                    i = R.id.ivClose;
                    ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, R.id.ivClose);
                    if (ivClose != null) {
                        i = R.id.llProvacy;
                        LinearLayout llProvacy = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llProvacy);
                        if (llProvacy != null) {
                            i = R.id.nsView;
                            FixFocusErrorNestedScrollView nsView = (FixFocusErrorNestedScrollView) ViewBindings.findChildViewById(view, R.id.nsView);
                            if (nsView != null) {
                                i = R.id.slTp;
                                ShadowLayout slTp = (ShadowLayout) ViewBindings.findChildViewById(view, R.id.slTp);
                                if (slTp != null) {
                                    i = R.id.tvAgreedPrivacy;
                                    TextView tvAgreedPrivacy = (TextView) ViewBindings.findChildViewById(view, R.id.tvAgreedPrivacy);
                                    if (tvAgreedPrivacy != null) {
                                        i = R.id.tvContent;
                                        TextView tvContent = (TextView) ViewBindings.findChildViewById(view, R.id.tvContent);
                                        if (tvContent != null) {
                                            i = R.id.tvTitle;
                                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                            if (tvTitle != null) {
                                                // The root itself is cast to ShadowLayout, so
                                                // passing a view of another type fails with
                                                // ClassCastException even when every child is
                                                // present.
                                                return new ActivityLoginBinding((ShadowLayout) view, btnFbLogin, btnGoogleLogin, cb, ivClose, llProvacy, nsView, slTp, tvAgreedPrivacy, tvContent, tvTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null. getResourceName turns the remembered id into a
        // readable name of the form package:id/cb, so the message names the missing view instead
        // of a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and no attachment, so layout params from the XML root are not
     * resolved against any parent.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is always false here, so the inflater returns the layout root rather than
        // the parent; attaching happens by hand below, which keeps the value handed to bind the
        // layout root in both cases.
        View root = layoutInflater.inflate(R.layout.activity_login, viewGroup, false);
        if (attachToParent) {
            // With attachToParent true and a null viewGroup this call throws NullPointerException,
            // so callers that attach must pass a parent.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ShadowLayout getRoot() {
        return this.rootView;
    }
}
