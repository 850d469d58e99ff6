package com.lorvono.comm;

import java.io.Serializable;

/** What an info dialog (InfoUI) acts on when its OK button is pressed. */
public class InfoBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
