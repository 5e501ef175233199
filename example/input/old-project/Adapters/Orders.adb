<?xml version="1.0" encoding="UTF-8"?>
<!-- An adapter configuration of the sample ".adb" adapter (migrated by its adapter-specific plug-in in stubs/partners). -->
<adapter>
	<instance>Orders</instance>
	<service>OrderPublisher</service>
	<subject>orders.created</subject>
</adapter>
