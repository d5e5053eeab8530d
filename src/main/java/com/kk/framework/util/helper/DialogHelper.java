package com.kk.framework.util.helper;

public class DialogHelper {
}
