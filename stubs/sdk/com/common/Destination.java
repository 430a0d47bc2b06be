// Stand-in for the outside ad SDK's com.common.Destination: only the member this app uses.
package com.common;

public enum Destination {
	ADLIST
}
