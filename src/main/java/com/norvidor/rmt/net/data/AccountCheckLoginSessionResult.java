package com.norvidor.rmt.net.data;

public class AccountCheckLoginSessionResult extends AccountHttpResult {


}
