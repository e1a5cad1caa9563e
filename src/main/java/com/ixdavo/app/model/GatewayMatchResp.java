/*
 * Match reply that adds nothing to the base reply; success comes from isSuccess.
 */
package com.ixdavo.app.model;

public class GatewayMatchResp extends DnkBaseResponse {
}
