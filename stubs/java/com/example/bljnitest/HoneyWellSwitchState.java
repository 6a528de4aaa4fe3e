package com.example.bljnitest;

public class HoneyWellSwitchState {
}
