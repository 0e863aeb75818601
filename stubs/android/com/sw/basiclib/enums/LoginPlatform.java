// Stand-in for the maker's library com.sw.basiclib, which cannot be had here: a small working replacement.
package com.sw.basiclib.enums;

public enum LoginPlatform {
    Tourist
}
