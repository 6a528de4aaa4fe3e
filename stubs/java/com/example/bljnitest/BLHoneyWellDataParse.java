package com.example.bljnitest;

public class BLHoneyWellDataParse {
}
