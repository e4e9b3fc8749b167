/*
 * Turns edits of a text field into package searches: onTextChanged launches a coroutine in the
 * view model's scope that calls searchPkg with the current text, and the other two callbacks do
 * nothing.
 */
package com.lorvotec.shortcut.app.applist.viewmodel;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AppListSearchWatcher implements TextWatcher {
    public final AppListViewModel viewModel;

    public AppListSearchWatcher(AppListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Null text starts no search; any other text, even an empty string after clearing,
        // launches its own coroutine without cancelling earlier ones.
        if (charSequence != null) {
            AppListViewModel appListViewModel = this.viewModel;
            // Launches the search in the view model's scope
            BuildersKt.launch(ViewModelKt.getViewModelScope(appListViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> appListViewModel.searchPkg(charSequence.toString(), continuation));
        }
    }
}
