package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the kernel's under its 1.x name. */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
