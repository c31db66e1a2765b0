package com.alledex.base.inf;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider; the ads it starts need an AppCompatActivity as host.
 */
public interface IPrivacyAgreement extends IProvider {
    void onAgreementAccepted(AppCompatActivity appCompatActivity);
}
