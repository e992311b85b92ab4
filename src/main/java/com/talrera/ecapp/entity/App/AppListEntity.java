package com.talrera.ecapp.entity.App;

/**
 * @描述: App 列表项. The reply's list items; no caller reads their members.
 */
public class AppListEntity {
}
