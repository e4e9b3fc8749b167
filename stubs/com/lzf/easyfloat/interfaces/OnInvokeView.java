// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat, not served): called with the float's content view once it is inflated.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
