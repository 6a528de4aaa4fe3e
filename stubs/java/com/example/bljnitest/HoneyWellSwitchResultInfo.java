package com.example.bljnitest;

public class HoneyWellSwitchResultInfo {
}
