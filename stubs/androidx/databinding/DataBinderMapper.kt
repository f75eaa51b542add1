// Stand-in for the data-binding runtime: the mapper base with plain defaults.
package androidx.databinding

import android.view.View

abstract class DataBinderMapper {
    /**
     * Abstract in androidx; this stub gives null or 0 instead.
     */
    open fun getDataBinder(bindingComponent: DataBindingComponent?, view: View?, layoutId: Int): ViewDataBinding? = null

    open fun getDataBinder(bindingComponent: DataBindingComponent?, views: Array<View>?, layoutId: Int): ViewDataBinding? =
        null

    open fun getLayoutId(tag: String?): Int = 0

    open fun convertBrIdToString(localId: Int): String? = null

    open fun collectDependencies(): List<DataBinderMapper> = emptyList()
}

interface DataBindingComponent

abstract class ViewDataBinding
