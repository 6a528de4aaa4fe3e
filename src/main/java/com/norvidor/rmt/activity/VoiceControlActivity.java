/*
 * Adds nothing to TitleActivity, so it shows only the inherited title frame.
 */
package com.norvidor.rmt.activity;

public class VoiceControlActivity extends TitleActivity {
}
