/*
 * Holds the views of the privacy consent dialog: the text, the agreement and policy links, and the
 * agree and disagree buttons. inflate always builds the tree detached, with no parent, and passes
 * its root to bind. bind returns a binding only when all five child views are found, so every
 * field is non-null. Callers show getRoot and attach their handlers to the link and button fields.
 */
package com.alledex.wifielf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alledex.wifielf.R;

/**
 * Views of layout dialog_privacy: the text, the two page links and the agree / disagree buttons.
 */
public final class DialogPrivacyBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView content;
    public final TextView agreementLink;
    public final TextView privacyLink;
    public final TextView agree;
    public final TextView disagree;

    public DialogPrivacyBinding(LinearLayout rootLayout, TextView content, TextView agreementLink, TextView privacyLink, TextView agree, TextView disagree) {
        this.rootLayout = rootLayout;
        this.content = content;
        this.agreementLink = agreementLink;
        this.privacyLink = privacyLink;
        this.agree = agree;
        this.disagree = disagree;
    }

    public static DialogPrivacyBinding inflate(LayoutInflater inflater) {
        // With no parent, the inflater returns the layout root itself. The layout_ attributes on
        // that root are not turned into LayoutParams until a container adds it.
        return bind(inflater.inflate(R.layout.dialog_privacy, null, false));
    }

    public static DialogPrivacyBinding bind(View view) {
        // The nested checks stop at the first view not found. id still holds that view's resource,
        // because later ids are never assigned. For example, if privacyAgreementLink is absent,
        // the exception below names it, not privacyPolicyLink.
        int id = R.id.privacyContent;
        TextView content = ViewBindings.findChildViewById(view, id);
        if (content != null) {
            id = R.id.privacyAgreementLink;
            TextView agreementLink = ViewBindings.findChildViewById(view, id);
            if (agreementLink != null) {
                id = R.id.privacyPolicyLink;
                TextView privacyLink = ViewBindings.findChildViewById(view, id);
                if (privacyLink != null) {
                    id = R.id.privacyAgree;
                    TextView agree = ViewBindings.findChildViewById(view, id);
                    if (agree != null) {
                        id = R.id.privacyDisagree;
                        TextView disagree = ViewBindings.findChildViewById(view, id);
                        if (disagree != null) {
                            return new DialogPrivacyBinding((LinearLayout) view, content, agreementLink, privacyLink, agree, disagree);
                        }
                    }
                }
            }
        }
        // This line is reached only when one of the lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }
}
