/*
 * Appends the pressed key's id to one answer field of GameDuaXe. It runs through the owner's row
 * layouts 19 to 27, takes the first whose id is 1 as active, and writes to whichever of that
 * layout's inputs has focus. Nothing is stored here besides the owner; every view is read when the
 * click happens, so the listener follows GameDuaXe's current layouts and inputs.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

/**
 * Number pad key handler for GameDuaXe that routes digits the same way as DuaXeNumberPadListener;
 * keep the copies matching.
 */
class DuaXeNumberPad3Listener implements View.OnClickListener {
	/**
	 * Set once in the constructor; each click reads the owner's views through it.
	 */
	final GameDuaXe owner;
	DuaXeNumberPad3Listener(GameDuaXe owner){
		this.owner = owner;
	}

	/**
	 * Click listeners run on the main thread, the thread these view reads and writes need.
	 */
	@Override
	public void onClick(View v) {
		// the pressed key's id is the digit; it goes to the focused input of the active layout
		if (owner.rowLayout19.getId() == 1) {
    		// The tests form one else-if chain from 19 to 27, so if two layouts both had id 1, the
    		// lower-numbered one would win.
    		if (owner.answerInput19_0.isFocused()){
        		// The key id is appended as decimal text: "" plus key id 5 gives "5", then key id
        		// 2 gives "52". An unfocused layout ignores the key.
        		owner.answerInput19_0.setText(owner.answerInput19_0.getText().toString()+v.getId());
        	}
        	// Separate ifs are used, but since one view holds focus, only one input is written.
        	if (owner.answerInput19_1.isFocused()){
        		owner.answerInput19_1.setText(owner.answerInput19_1.getText().toString()+v.getId());
        	}
        	// Layout 19 alone has a third input.
        	if (owner.answerInput19_2.isFocused()){
        		owner.answerInput19_2.setText(owner.answerInput19_2.getText().toString()+v.getId());
        	}
    	}
    	else if (owner.rowLayout20.getId() == 1) {
    		// The new text is the old text plus the digit, set as a whole, so the digit always
    		// lands at the end regardless of the cursor.
    		if (owner.answerInput20_0.isFocused()){
        		owner.answerInput20_0.setText(owner.answerInput20_0.getText().toString()+v.getId());
        	}
        	if (owner.answerInput20_1.isFocused()){
        		owner.answerInput20_1.setText(owner.answerInput20_1.getText().toString()+v.getId());
        	}
    	}
    	else if (owner.rowLayout21.getId() == 1) {
    		// An id with several digits adds them all: key id 11 turns "4" into "411".
    		if (owner.answerInput21_0.isFocused()){
        		owner.answerInput21_0.setText(owner.answerInput21_0.getText().toString()+v.getId());
        	}
        	if (owner.answerInput21_1.isFocused()){
        		owner.answerInput21_1.setText(owner.answerInput21_1.getText().toString()+v.getId());
        	}
    	}
    	else if (owner.rowLayout22.getId() == 1) {
    		// The length is not limited; each press appends again.
    		if (owner.answerInput22_0.isFocused()){
        		owner.answerInput22_0.setText(owner.answerInput22_0.getText().toString()+v.getId());
        	}
        	if (owner.answerInput22_1.isFocused()){
        		owner.answerInput22_1.setText(owner.answerInput22_1.getText().toString()+v.getId());
        	}
    	}
    	else if (owner.rowLayout23.getId() == 1) {
    		// Layout 23 has one input, so no focus test is made before appending.
    		owner.answerInput23_0.setText(owner.answerInput23_0.getText().toString()+v.getId());
    	}
    	else if (owner.rowLayout24.getId() == 1) {
    		// From layout 24 to 27, focus is once more tested on each of two inputs.
    		if (owner.answerInput24_0.isFocused()){
        		owner.answerInput24_0.setText(owner.answerInput24_0.getText().toString()+v.getId());
        	}
        	if (owner.answerInput24_1.isFocused()){
        		owner.answerInput24_1.setText(owner.answerInput24_1.getText().toString()+v.getId());
        	}
    	}
    	else if (owner.rowLayout25.getId() == 1) {
    		if (owner.answerInput25_0.isFocused()){
        		owner.answerInput25_0.setText(owner.answerInput25_0.getText().toString()+v.getId());
        	}
        	if (owner.answerInput25_1.isFocused()){
        		owner.answerInput25_1.setText(owner.answerInput25_1.getText().toString()+v.getId());
        	}
    	}
    	else if (owner.rowLayout26.getId() == 1) {
    		if (owner.answerInput26_0.isFocused()){
        		owner.answerInput26_0.setText(owner.answerInput26_0.getText().toString()+v.getId());
        	}
        	if (owner.answerInput26_1.isFocused()){
        		owner.answerInput26_1.setText(owner.answerInput26_1.getText().toString()+v.getId());
        	}
    	}
    	else if (owner.rowLayout27.getId() == 1) {
    		// Layout 27 is the last layout tested before the fallback.
    		if (owner.answerInput27_0.isFocused()){
        		owner.answerInput27_0.setText(owner.answerInput27_0.getText().toString()+v.getId());
        	}
        	if (owner.answerInput27_1.isFocused()){
        		owner.answerInput27_1.setText(owner.answerInput27_1.getText().toString()+v.getId());
        	}
    	}
    	else {
    		// With no layout flagged, the digit falls through to answerInput.
    		owner.answerInput.setText(owner.answerInput.getText().toString()+v.getId());
    	}
	}
	
};
