/*
 * Serializable deletion key: an int bookId plus the isCommend flag as text.
 */
package com.lanlevio.readbook.bean.bookrack;

import java.io.Serializable;

public class BookShelfDeleteBean implements Serializable {
    public int bookId;
    public String isCommend;
}
