package com.core.base;

/**
 * 关于mvp中view的框架
 */

public interface IFView {

}
