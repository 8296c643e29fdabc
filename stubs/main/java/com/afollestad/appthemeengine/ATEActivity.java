// Stand-in for App Theme Engine (com.afollestad.appthemeengine.ATEActivity): not served here; a
// plain AppCompatActivity base that applies no engine theme.
package com.afollestad.appthemeengine;

import androidx.appcompat.app.AppCompatActivity;

public class ATEActivity extends AppCompatActivity {
}
