package com.core.base;

/**
 * MVP框架中的-V 的IView 的基类
 */

public interface IView {

}
