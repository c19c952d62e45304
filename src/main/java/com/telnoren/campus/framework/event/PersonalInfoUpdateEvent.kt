package com.telnoren.campus.framework.event

/**
 * Field-less marker event; as a plain class, instances compare by identity.
 */
class PersonalInfoUpdateEvent
