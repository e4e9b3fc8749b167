package com.lorvotec.shortcut.app.applist.viewmodel;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.f0_2;

/**
 * Forwards every text change in the app list search box to the view model as a coroutine. The
 * before and after callbacks do nothing.
 */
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
        // A null sequence starts no search, but an empty one still launches one.
        if (charSequence != null) {
            AppListViewModel appListViewModel = this.viewModel;
            // Launches the search in the view model's scope
            f0_2.y(ViewModelKt.getViewModelScope(appListViewModel), null, null, new AppListViewModel$showAppListDialog$1$4$onTextChanged$1$1(appListViewModel, charSequence, null), 3);
        }
    }
}
