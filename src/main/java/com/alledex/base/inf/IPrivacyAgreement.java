package com.alledex.base.inf;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider; showing the dialog needs an AppCompatActivity as host.
 */
public interface IPrivacyAgreement extends IProvider {
    void showPrivacyDialog(AppCompatActivity appCompatActivity);
}
