package com.duowan.partysdk.huawei.impl

import com.yy.framework.core.ui.UICallBacks

/**
 * Typed callback for HwMainWindow; it adds nothing to UICallBacks.
 */
interface IHwMainUiCallBack : UICallBacks {

}
