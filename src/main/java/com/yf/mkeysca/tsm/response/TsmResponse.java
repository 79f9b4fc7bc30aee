/*
 * Empty base type extended by ContractResponse and MkeysStatusResponse; it declares no fields or
 * methods.
 */
package com.yf.mkeysca.tsm.response;

public class TsmResponse {
}
