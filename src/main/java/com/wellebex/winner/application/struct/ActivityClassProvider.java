package com.wellebex.winner.application.struct;

/**
 * A registry entry that names the business class a generic trade page builds for the screen.
 */
public interface ActivityClassProvider {

	Class getBusinessClass();
}
