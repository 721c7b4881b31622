/*
 * View contract for presenters: no-op loading hooks and an AutoDispose converter.
 */
package com.galvanor.yiboshi.base;

import com.uber.autodispose.AutoDisposeConverter;

public interface BaseView {

    default void showLoading(int id){
    };

    default void dismissLoading(int id){
    };

    <X> AutoDisposeConverter<X> bindAutoDispose();
}
