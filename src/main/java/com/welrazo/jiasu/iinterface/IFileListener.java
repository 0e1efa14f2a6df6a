/*
 * Reports check changes on parent or child rows by position, and space clicks.
 */
package com.welrazo.jiasu.iinterface;

/**
 * 文件选中监听
 */
public interface IFileListener {

    void onParentClick(boolean check, int position);

    void onChildClick(boolean check,int parentPosition, int childPosition);

    void onSpaceClick();
}
