package com.norvidor.rmt.net.data;

public class RequestTimestampResult extends AccountHttpResult {


}
