package com.norvidor.rmt.db;

public class OUIDatabaseHelper {
}
