/*
 * Appends the pressed key's id to one answer field of GameDuaXe. It checks the owner's row layouts
 * 19 to 27 and treats the first whose id is 1 as active; among that layout's inputs, the one
 * holding focus gets the text. No state is kept here: every field is read from the owner at click
 * time, so the listener always acts on whatever views GameDuaXe holds then.
 */
package com.syvemex.toan.giaitoaninternet;

import android.view.View;

/**
 * Number pad key handler for GameDuaXe; it routes digits exactly as DuaXeNumberPadListener does,
 * so any routing change must be made in each of these classes.
 */
class DuaXeNumberPad1Listener implements View.OnClickListener {
	/**
	 * Set once in the constructor; every click reads the owner's current layouts and inputs
	 * through it.
	 */
	final GameDuaXe owner;
	DuaXeNumberPad1Listener(GameDuaXe owner){
		this.owner = owner;
	}

	/**
	 * Click listeners run on the main thread, which is where these view reads and writes belong.
	 */
	@Override
	public void onClick(View v) {
		// the pressed key's id is the digit; it goes to the focused input of the active layout
		if (owner.rowLayout19.getId() == 1) {
    		// The layouts are tested in order 19 to 27 in one else-if chain, so if two had id 1,
    		// only the earlier one's inputs would be checked.
    		if (owner.answerInput19_0.isFocused()){
        		// The int id is appended as decimal text: "4" plus key id 0 gives "40". With
        		// nothing focused in the active layout, the key press has no effect.
        		owner.answerInput19_0.setText(owner.answerInput19_0.getText().toString()+v.getId());
        	}
        	// These are separate checks, but only one view holds focus, so a single input changes.
        	if (owner.answerInput19_1.isFocused()){
        		owner.answerInput19_1.setText(owner.answerInput19_1.getText().toString()+v.getId());
        	}
        	// Layout 19 is the only one with a third input.
        	if (owner.answerInput19_2.isFocused()){
        		owner.answerInput19_2.setText(owner.answerInput19_2.getText().toString()+v.getId());
        	}
    	}
    	else if (owner.rowLayout20.getId() == 1) {
    		// The digit always lands at the end of the text, whatever the cursor position, because
    		// the whole text is rebuilt and set again.
    		if (owner.answerInput20_0.isFocused()){
        		owner.answerInput20_0.setText(owner.answerInput20_0.getText().toString()+v.getId());
        	}
        	if (owner.answerInput20_1.isFocused()){
        		owner.answerInput20_1.setText(owner.answerInput20_1.getText().toString()+v.getId());
        	}
    	}
    	else if (owner.rowLayout21.getId() == 1) {
    		// An id of more than one digit adds every digit: key id 12 turns "3" into "312".
    		if (owner.answerInput21_0.isFocused()){
        		owner.answerInput21_0.setText(owner.answerInput21_0.getText().toString()+v.getId());
        	}
        	if (owner.answerInput21_1.isFocused()){
        		owner.answerInput21_1.setText(owner.answerInput21_1.getText().toString()+v.getId());
        	}
    	}
    	else if (owner.rowLayout22.getId() == 1) {
    		// Nothing caps the length; each press appends again.
    		if (owner.answerInput22_0.isFocused()){
        		owner.answerInput22_0.setText(owner.answerInput22_0.getText().toString()+v.getId());
        	}
        	if (owner.answerInput22_1.isFocused()){
        		owner.answerInput22_1.setText(owner.answerInput22_1.getText().toString()+v.getId());
        	}
    	}
    	else if (owner.rowLayout23.getId() == 1) {
    		// Layout 23 has one input and appends without checking focus.
    		owner.answerInput23_0.setText(owner.answerInput23_0.getText().toString()+v.getId());
    	}
    	else if (owner.rowLayout24.getId() == 1) {
    		// From layout 24 on, focus is again tested for each of two inputs.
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
    		// This is the fallback when no row layout is flagged active.
    		owner.answerInput.setText(owner.answerInput.getText().toString()+v.getId());
    	}
	}
	
};
