package com.dravizo.xgggt.luoji;

/**
 * 初始化数据给出网址时的网页壳，与 ContentActivity 相同
 */
public class MActivity extends ContentActivity {
}
