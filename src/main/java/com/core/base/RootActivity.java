/*
 * Empty AppCompatActivity subclass giving activities a shared base type.
 */
package com.core.base;

import android.support.v7.app.AppCompatActivity;

public class RootActivity extends AppCompatActivity {

}
