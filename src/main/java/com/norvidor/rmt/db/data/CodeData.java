package com.norvidor.rmt.db.data;

public class CodeData {
}
