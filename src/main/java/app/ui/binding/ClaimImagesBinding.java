/*
 * Abstract holder for the claim-images layout: the constructor stores the rvImages list and the
 * included toolbar binding, which is passed as toolbarMain and kept as mboundView1, in final
 * fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ClaimImagesBinding extends ViewDataBinding {

        public final androidx.recyclerview.widget.RecyclerView rvImages;
        public final ToolbarMainBinding mboundView1;

            public ClaimImagesBinding(Object _bindingComponent, View _root, int _localFieldCount
                , androidx.recyclerview.widget.RecyclerView rvImages, ToolbarMainBinding toolbarMain) {
                super(_bindingComponent, _root, _localFieldCount);
                        this.rvImages = rvImages;
                    this.mboundView1 = toolbarMain;
                }

        }
