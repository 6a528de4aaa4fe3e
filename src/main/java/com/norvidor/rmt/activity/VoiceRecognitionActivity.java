/*
 * Adds nothing to BaseActivity; all behavior comes from that superclass.
 */
package com.norvidor.rmt.activity;

public class VoiceRecognitionActivity extends BaseActivity {
}
