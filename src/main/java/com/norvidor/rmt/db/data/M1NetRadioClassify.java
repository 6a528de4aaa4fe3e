package com.norvidor.rmt.db.data;

public class M1NetRadioClassify {
}
